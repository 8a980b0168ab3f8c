/*
 * Carries only an EventTypeEnum; TaskOrderFragment posts REPAIR_RECORD after a cancel or phone
 * resolution, and reloads its list when it receives REPAIR_ORDER.
 */
package com.obnovia.yhservice.event;

/**
 * EventBus 刷新通知，订阅者按 eventType 判断是否处理
 */
public class NotifyEvent {

    public EventTypeEnum eventType;

    public NotifyEvent(EventTypeEnum eventType) {
        this.eventType = eventType;
    }
}
