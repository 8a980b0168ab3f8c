/*
 * Serializable version check result: a constraint flag, the latest version name, its Integer code,
 * a URL and a description text.
 */
package com.obnovia.yhservice.api.domain.response;

import java.io.Serializable;

/**
 * @Description: 版本更新返回
 */
public class VersionUpdateRes implements Serializable {

  public boolean constraint;
  public String latestVersion;
  public Integer latestVersionCode;
  public String latestVersionUrl;
  public String versionDesc;

}
