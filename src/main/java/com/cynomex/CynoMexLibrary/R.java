package com.cynomex.CynoMexLibrary;

public final class R {
	public R() {}
}
