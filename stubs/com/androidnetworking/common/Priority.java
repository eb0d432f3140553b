/*
 * Stand-in for Fast Android Networking's request priority; this replacement runs every request
 * the same way.
 */
package com.androidnetworking.common;

/**
 * Fast Android Networking also has HIGH and IMMEDIATE.
 */
public enum Priority {
    LOW,
    MEDIUM
}
