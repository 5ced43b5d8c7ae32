/*
 * Holds the constant integer identifier of the app name string.
 */
package com.cynomex.CynoMexLibrary;

public final class R$string {
    public static final int app_name = 0x7f040001;
}
