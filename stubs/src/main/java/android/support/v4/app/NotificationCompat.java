// Stands in for the support library's NotificationCompat (support-v4 is served as no jar that
// fits): its builder and big-picture style hand on to android.app.Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class NotificationCompat {
	public static class Style {
		final Notification.Style platform;

		Style(Notification.Style platform) {
			this.platform = platform;
		}
	}

	public static class BigPictureStyle extends Style {
		private final Notification.BigPictureStyle style;

		public BigPictureStyle() {
			this(new Notification.BigPictureStyle());
		}

		private BigPictureStyle(Notification.BigPictureStyle style) {
			super(style);
			this.style = style;
		}

		public BigPictureStyle bigLargeIcon(Bitmap icon) {
			style.bigLargeIcon(icon);
			return this;
		}

		public BigPictureStyle bigPicture(Bitmap picture) {
			style.bigPicture(picture);
			return this;
		}

		public BigPictureStyle setBigContentTitle(CharSequence title) {
			style.setBigContentTitle(title);
			return this;
		}

		public BigPictureStyle setSummaryText(CharSequence text) {
			style.setSummaryText(text);
			return this;
		}
	}

	public static class Builder {
		private final Notification.Builder builder;

		public Builder(Context context) {
			builder = new Notification.Builder(context);
		}

		public Builder setSmallIcon(int icon) {
			builder.setSmallIcon(icon);
			return this;
		}

		public Builder setLargeIcon(Bitmap icon) {
			builder.setLargeIcon(icon);
			return this;
		}

		public Builder setAutoCancel(boolean autoCancel) {
			builder.setAutoCancel(autoCancel);
			return this;
		}

		public Builder setContentIntent(PendingIntent intent) {
			builder.setContentIntent(intent);
			return this;
		}

		/**
		 * Passes straight to Notification.Builder.setVisibility, which the platform has only from
		 * API 21. The support library's builder instead stores the value and applies it only where
		 * the platform supports it.
		 */
		public Builder setVisibility(int visibility) {
			builder.setVisibility(visibility);
			return this;
		}

		public Builder setStyle(Style style) {
			builder.setStyle(style.platform);
			return this;
		}

		public Builder setPriority(int priority) {
			builder.setPriority(priority);
			return this;
		}

		public Builder setContentTitle(CharSequence title) {
			builder.setContentTitle(title);
			return this;
		}

		public Builder setContentText(CharSequence text) {
			builder.setContentText(text);
			return this;
		}

		public Builder setTicker(CharSequence ticker) {
			builder.setTicker(ticker);
			return this;
		}

		public Builder addAction(int icon, CharSequence title, PendingIntent intent) {
			builder.addAction(icon, title, intent);
			return this;
		}

		public Notification build() {
			return builder.build();
		}
	}
}
