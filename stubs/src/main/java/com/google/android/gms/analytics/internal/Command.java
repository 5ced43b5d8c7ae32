// Stand-in for Google Analytics' service command type (analytics): no command is ever sent.
package com.google.android.gms.analytics.internal;

public final class Command {
}
