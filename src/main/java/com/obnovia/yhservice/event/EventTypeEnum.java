/*
 * Lists six event kinds for repair, part and master orders and records.
 */
package com.obnovia.yhservice.event;

public enum EventTypeEnum {
    REPAIR_ORDER,
    PART_ORDER,
    REPAIR_RECORD,
    PART_RECORD,
    MASTER_REPAIR_ORDER,
    MASTER_APPEAL_ORDER
}
