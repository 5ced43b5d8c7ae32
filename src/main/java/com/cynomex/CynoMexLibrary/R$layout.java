/*
 * Holds the constant integer identifier of one layout resource.
 */
package com.cynomex.CynoMexLibrary;

public final class R$layout {
    public static final int prome_layout = 0x7f030000;
}
