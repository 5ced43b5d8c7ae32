// Stand-in for Play Games' Snapshot: a named byte array kept in a file; b() gives its contents.
package com.google.android.gms.games.snapshot;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class Snapshot {
	public final File file;
	private final Contents contents = new Contents();

	public Snapshot(File file) {
		this.file = file;
	}

	public Contents b() {
		return contents;
	}

	public final class Contents {
		private byte[] data;

		public void writeBytes(byte[] bytes) {
			data = bytes;
		}

		/** Reads the whole contents: what was written, else what the file holds. */
		public byte[] d() throws IOException {
			if (data == null)
				data = file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0];
			return data;
		}
	}
}
