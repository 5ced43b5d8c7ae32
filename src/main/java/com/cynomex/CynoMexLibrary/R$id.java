/*
 * Holds six constant integer view identifiers, each named after a part of the notification layout,
 * so code looks views up by name.
 */
package com.cynomex.CynoMexLibrary;

public final class R$id {
    public static final int ProMe_NotificationClickIcon = 0x7f090004;
    public static final int ProMe_NotificationIcon = 0x7f090002;
    public static final int ProMe_NotificationImage = 0x7f090001;
    public static final int ProMe_NotificationLayout = 0x7f090000;
    public static final int ProMe_NotificationLogo = 0x7f090005;
    public static final int ProMe_NotificationText = 0x7f090003;
}
