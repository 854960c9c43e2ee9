package com.talromex.cstoreedu;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.talromex.cstoreedu.permission.JPUSH_MESSAGE";
  }
}
