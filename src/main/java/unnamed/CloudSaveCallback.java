/*
 * Handles the result of a cloud save for the SaveFile it was built with. SaveFile passes one of
 * these to saveEventually in saveToCloud.
 */
package unnamed;

import com.parse.ParseException;
import com.parse.SaveCallback;

/**
 * 클라우드에 저장된 데이터 결과를 처리하는 콜백함수
 */
final class CloudSaveCallback implements SaveCallback {
	private SaveFile saveFile;

	CloudSaveCallback(SaveFile saveFile) {
		this.saveFile = saveFile;
	}

	@Override
	public final void done(ParseException e) {
		// A null exception means the save succeeded.
		if (e == null) {
			SaveListener listener = saveFile.listener;
			SaveFile owner = saveFile;
		} else {
			SaveListener listener = saveFile.listener;
			SaveFile owner = saveFile;
		}
	}
}
