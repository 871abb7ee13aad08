package com.branora.util;

/**
 * Values shared by the screens that talk to the web service.
 */
public class Constant {
    /** The application name the service records with each call. */
    public static final String AppName = "CSAB-2015";
}
