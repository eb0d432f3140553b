/*
 * Holds one shared string constant, CAMERA_FLASH_ON, whose value equals its name.
 */
package com.dalvirio.ebncash.activity.barcode;

public class Scan {
    public static final String CAMERA_FLASH_ON = "CAMERA_FLASH_ON";
}
