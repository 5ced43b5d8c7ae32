// Stand-in for Play services' Scope (outside code): only named as a set element type by AdUtils2.
package com.google.android.gms.common.api;

public final class Scope {
}
