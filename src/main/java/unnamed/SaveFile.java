package unnamed;

import android.os.Environment;
import android.util.Log;

import com.parse.ParseObject;
import com.parse.SaveCallback;
import com.welmelor.lib.YoActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Set;

/**
 * 이 클래스는 파일에 데이터를 저장하고 읽기위해 사용된다.
 *<p/>
 * 데이터는 키:값:타입 형식의 항목들을 ~ 로 구분한 문자열로 저장된다.<br/>
 * 내부적으로는 6개의 맵에 데이터가 따로 저장되므로, 한 종류 이상의 데이터가 같은 키를 가지고 있을수 있다.<br/>
 * 이 클래스는 저장, 불러오기를 위한 주요기능을 가진다.
 */
public class SaveFile {
	// 로깅을 위해 사용되는 태그
	private String logTag = "YoSaveFile";

	// 파일명에 사용될 확장자명
	private String extension = ".sav";

	// 기본 이름
	private String baseName;

	// 실제 파일명
	protected String fileName;

	// 파일이 저장될 폴더 경로
	public String folderName;

	// 파일 입출력시 시도횟수
	private int retriesLeft = 5;

	// 현재 앱 계정 이름
	String appId = YoActivity.instance.getAccountId();

	// 타입별 값을 담는 맵 (키/값)
	private HashMap<String, String> plainValues = new HashMap<String, String>();
	/**
	 * Each type has its own map, so one key can hold an int, a string and a plain value at once;
	 * serialize writes all of them.
	 */
	HashMap<String, MaskedInteger> intValues = new HashMap<String, MaskedInteger>();
	private HashMap<String, RandomOffsetFloat> floatValues = new HashMap<String, RandomOffsetFloat>();
	private HashMap<String, MaskedLong> longValues = new HashMap<String, MaskedLong>();
	HashMap<String, Boolean> boolValues = new HashMap<String, Boolean>();
	HashMap<String, String> stringValues = new HashMap<String, String>();

	// 암호화를 적용할지 여부
	public boolean encrypted = false;

	// 파일이 성공적으로 불러오기되었으면 true
	private boolean loaded = false;

	// sd카드에 파일을 저장할지 여부
	public boolean useExternal = true;

	// 갱신이 발생했으면 true
	boolean dirty = false;

	// 암호화시 키
	public String encryptionKey = "";

	// 현재 암호화 설정
	private int encryptionMode = SaveManager.getInstance().getVersion();

	/**
	 * SaveDelayTask saves once tickCount reaches tickLimit, which at 1 is its first tick. While
	 * firstSave is true, the next commit() saves at once.
	 */
	int tickCount = 0;
	int tickLimit = 1;
	boolean firstSave = true;

	// 갱신 지연에 사용할 TimedAction 객체
	private TimedAction saveTimer = new SaveDelayTask(this, 0.1f, false);

	// 휴식시간 체크를 위한 TimedAction 객체
	TimedAction idleTimer = new SaveIdleTask(this, 0.1f, false);

	// 값 상태 리스너
	SaveListener listener;

	// 파일 저장/읽기에 사용될 현재 저장소 (0: 내부파일, 1: 외부파일)
	int storageMode;

	// 파일 읽기 상태
	int status;

	// 클라우드 저장시 파일이 성공적으로 저장된 내용의 콜백함수
	SaveCallback cloudCallback = new CloudSaveCallback(this);

	// 서버에 저장할 파일 내용에 해당하는 parse object 객체
	ParseObject cloudObject = null;

	/**
	 * 생성자 함수
	 *
	 * @param baseName
	 *            생성될 파일에 붙을 이름
	 */
	public SaveFile(String baseName) {
		// SaveManager.createManager must have run before any SaveFile is built. The encryptionMode
		// field initializer and initialize() both call SaveManager.getInstance(), which is null
		// until then.
		initialize(baseName);
	}

	/**
	 * 생성자 함수
	 *
	 * @param baseName
	 *            생성될 파일에 붙을 이름
	 * @param extension
	 *            확장자명
	 */
	public SaveFile(String baseName, String extension) {
		// 파일 확장자 설정
		this.extension = extension;
		initialize(baseName);
	}

	/**
	 * 읽기 가능한 스트림으로 부터 데이터를 불러오는 메소드.
	 *
	 * @param reader
	 *            파일 리더 객체
	 * @param isRaw
	 *            생값 읽기 여부
	 */
	private synchronized void loadFromReader(BufferedReader reader, boolean isRaw) {
		// 모든 데이터 삭제
		clearAll();
		// 한 줄짜리 파일이면 줄 전체를 ~ 로 구분된 항목 단위로 파싱
		if (isRaw) {
			// A file of exactly one line lands here. Every line goes through parseLine, which
			// decrypts with encryptionMode and splits on '~'.
			while (true) {
				try {
					// 한 줄 읽기
					String line = reader.readLine();
					// End of input drops the _enc marker and returns, so a raw file never reaches
					// the marker check at the end of this method.
					if (line == null) {
						plainValues.remove("_enc");
						return;
					}
					// 줄 단위를 여러 데이터 항목으로 파싱
					parseLine(line);

				} catch (Exception readEx) {
					// A parse or read error stops loading here. The maps keep what was read so
					// far, and status becomes 8.
					Log.e(fileName, "[Exception] : " + readEx.getMessage());
					status = 8;
					return;
				}
			}
		}
		// 줄단위
		else {
			try {
				// 암호화가 없는 경우 한줄씩 처리
				if (!encrypted) {
					while (true) {
						// 키,값 쌍으로 한 줄 읽기
						String line = reader.readLine();
						if (line == null)
							break;

						// 줄을 파싱해서 알맞은 타입의 맵에 각각의 값을 저장한다.
						String[] pair = line.split(":");
						// The entry format is key:value:type, e.g. "gold:120:i". A value
						// containing ':' gives more than three parts and the line is dropped; an
						// unknown type letter is dropped too.
						if (pair.length == 3) {
							if (pair[2].equals("i")) {
								intValues.put(new String(pair[0]), new MaskedInteger((Integer.valueOf(pair[1]))));
							} else if (pair[2].equals("f")) {
								floatValues.put(new String(pair[0]), new RandomOffsetFloat(Float.valueOf(pair[1])));
							} else if (pair[2].equals("l")) {
								longValues.put(new String(pair[0]), new MaskedLong(Long.valueOf(pair[1])));
							} else if (pair[2].equals("b")) {
								boolValues.put(new String(pair[0]), Boolean.valueOf(pair[1]));
							} else if (pair[2].equals("s")) {
								stringValues.put(new String(pair[0]), (pair[1]));
							}
						} else if (pair.length == 2) {
							plainValues.put(new String(pair[0]), pair[1]);
						} else if (pair.length == 1) {
							// split discards trailing empty strings, so "name:" also ends up here
							// with an empty value.
							plainValues.put(new String(pair[0]), "");
						}
					} // end of while (true)
				} // end of if ( !encrypted )
				// 암호화가 있는 경우 한줄씩 복호화하여 처리
				else {
					// The inner loop drains the reader on the first pass. The nine later passes
					// see end of input at once. Lines here are always decrypted with mode 0,
					// whatever encryptionMode is.
					int decryptionTry = 0;
					while (decryptionTry < 10) {
						while (true) {

							// 한 줄 읽기
							String line = reader.readLine();
							if (line == null)
								break;

							// 암호를 풀고, 키와 값 세트를 구분하기위해 콜론으로 스플릿
							String[] pair = decryptLine(line, 0).split(":");

							// 줄을 구해진 값을 적당한 타입의 맵에 저장한다.
							if (pair.length == 3) {
								if (pair[2].equals("i")) {
									intValues.put(new String(pair[0]), new MaskedInteger((Integer.valueOf(pair[1]))));
								} else if (pair[2].equals("f")) {
									floatValues.put(new String(pair[0]), new RandomOffsetFloat(Float.valueOf(pair[1])));
								} else if (pair[2].equals("l")) {
									longValues.put(new String(pair[0]), new MaskedLong(Long.valueOf(pair[1])));
								} else if (pair[2].equals("b")) {
									boolValues.put(new String(pair[0]), Boolean.valueOf(pair[1]));
								} else if (pair[2].equals("s")) {
									stringValues.put(new String(pair[0]), (pair[1]));
								}
							} else if (pair.length == 2) {
								plainValues.put(new String(pair[0]), pair[1]);
							} else if (pair.length == 1) {
								plainValues.put(new String(pair[0]), "");
							}
						} // end of while (true)

						// 읽기 시도 횟수 증가
						decryptionTry++;

					} // end of while (decryptionTry < 10)
				} // end of else if ( !encrypted )
			} // end of try
			// 예외 처리
			catch (Exception e) {
				// A bad number (NumberFormatException) or a read error stops the whole load here.
				// Status 8 also skips the _enc check below.
				Log.e(fileName, "[Exception] : " + e.getMessage());
				status = 8;
			}
		} // end of else if ( isRaw )

		// 암호화된 파일에 _enc 표시가 없으면 오류 처리
		if (status != 8) {
			// An encrypted file must carry the plain entry _enc with value "true"; otherwise
			// status becomes 5.
			if (encrypted) {
				Object isEncrypted = plainValues.get("_enc");
				if (isEncrypted == null) {
					isEncrypted = "null";
				}

				if (!isEncrypted.equals("true")) {
					status = 5;
					Log.e(logTag, baseName + " Error 05");

					if (storageMode == 1) {
						// Retries happen only on external storage. retriesLeft is never restored,
						// so this object gets at most five reopen attempts in its lifetime, each
						// 0.5 s apart.
						if (retriesLeft > 0) {
							retriesLeft--;
							// wait half a second
							TimedAction retrySave = new RetrySaveTask(this, 0.5f);
							retrySave.register();
						}
					}
				}
			}
		}
	}

	/**
	 * 알맞은 암호해독 알고리즘을 적용하기 위한 메소드
	 *
	 * @param line
	 *            파일로부터 읽어들인 줄
	 * @param mode
	 *            암호화 방식
	 * @return 복호화된 문자열
	 */
	private String decryptLine(String line, int mode) {
		// Any mode outside 0–4 falls back to mode 0.
		String decrypted = null;
		switch (mode) {
			case 0:
				decrypted = DeviceUtils.decryptMode0(line, encryptionKey);
				break;

			case 1:
				decrypted = DeviceUtils.decryptMode1(line, encryptionKey);
				break;

			case 2:
				decrypted = DeviceUtils.decryptMode2(line, encryptionKey);
				break;

			case 3:
				decrypted = DeviceUtils.decryptMode3(line, encryptionKey);
				break;

			case 4:
				decrypted = DeviceUtils.decryptMode4(line, encryptionKey);
				break;

			default:
				decrypted = DeviceUtils.decryptMode0(line, encryptionKey);
				break;
		}
		return decrypted;
	}

	/**
	 * 데이터 갱신사항을 파일에 덮어쓰기한다.
	 *
	 * @param isRaw
	 */
	private synchronized void flush(boolean isRaw) {
		// include the date for sharing requests
		if (extension.equals(".shr")) {
			DateUtil.getInstance();
			// Semicolons replace colons in the time, because ':' separates key and value in saved
			// entries. DateUtil parses this same pattern.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH;mm;ss");
			String currentDateTime = dateFormat.format(Calendar.getInstance().getTime());
			// recDate is refreshed on every flush of a .shr file, but it reaches disk only when
			// the file is dirty.
			plainValues.put("recDate", currentDateTime);
		}

		// 파일에 변경사항이 있을경우만 저장한다.
		if (dirty) {
			// dirty is cleared before writing, so a failed write is not repeated until another
			// change marks the file dirty again.
			dirty = false;

			// 리스너가 있으면 클라우드에도 저장
			if (listener != null) {
				// With a listener set, the cloud copy is sent before the local file is written.
				saveToCloud();
			}

			// Passing false opens the FileWriter in overwrite mode, so the whole file is replaced
			// with the current serialize() output.
			if (useExternal) {
				writeExternal(false);
			} else {
				writeInternal(false);
			}
		}
	}

	/**
	 * 파일시스템 초기화
	 *
	 * @param baseName
	 */
	private void initialize(String baseName) {
		Log.i(logTag, "create save file : " + baseName);
		// 이름 저장
		this.baseName = baseName;
		// 저장소 이름(폴더)
		folderName = SaveManager.getInstance().getAppName();
		// 파일 이름
		fileName = baseName + extension;
	}

	/**
	 * 키에 매칭되는 정수 값을 반환한다. 값이 없으면 0을 저장하고 반환한다.
	 *
	 * @param accessKey
	 * @return
	 */
	public int getInt(String accessKey) {
		// A missing key is stored as 0 and returns 0, and it will be written on the next save.
		return getIntOr(accessKey, 0);
	}

	/**
	 * cloudObject must have been assigned first, otherwise this only logs an error. saveEventually
	 * reports back through cloudCallback.
	 */
	protected synchronized void saveToCloud() {
		if (cloudObject != null) {
			String fileData = serialize();
			cloudObject.put("Save", fileData);
			cloudObject.saveEventually(cloudCallback);
		} else {
			logError("[ERROR] : no cloud save object!!!");
		}
	}

	/**
	 * 키에 정수 값을 저장한다. 값이 바뀐 경우에만 갱신으로 표시한다.
	 *
	 * @param putKey
	 * @param value
	 */
	public void put(String putKey, int value) {
		// The comparison goes through getInt, which inserts 0 for a missing key. So put(key, 0)
		// on a new key stores 0 but leaves dirty false.
		if (getInt(putKey) != value) {
			dirty = true;
			intValues.put(putKey, new MaskedInteger(value));
		}
	}

	/**
	 * MaskedInteger 의 값을 키에 정수로 저장한다.
	 *
	 * @param putKey
	 * @param value
	 */
	public void put(String putKey, MaskedInteger value) {
		put(putKey, value.read());
	}

	public void put(String key, String value) {
		// getStringOr stores "" for a missing key, so setting "" on a new key does not mark the
		// file dirty.
		String result = getStringOr(key, "");
		if (result == null || !result.equals(value)) {
			dirty = true;
			stringValues.put(key, value);
		}
	}

	public void put(String putKey, boolean set) {
		// A missing key reads as false here, so setting false on a new key does not mark the file
		// dirty.
		if (getBoolean(putKey, false) != set) {
			dirty = true;
			boolValues.put(putKey, set);
		}
	}

	/**
	 * 내부 저장 영역의 파일에 저장한다.
	 *
	 * @param isRaw
	 *            생값 저장 여부
	 */
	protected final synchronized void writeInternal(boolean isRaw) {
		try {
			File filesDir = (YoActivity.getInstance().getFilesDir());
			// The internal path is the files dir plus the account name, without folderName, unlike
			// the external path.
			String internalPath = filesDir.getPath() + "/" + YoActivity.getInstance().getAccountName();
			File folder = new File(internalPath);
			if (!folder.exists()) {
				folder.mkdirs();
			}

			// The second argument is the append flag; with false the file is overwritten.
			FileWriter fw = new FileWriter(internalPath + "/" + fileName, isRaw);
			try {
				StringBuffer strBuf = new StringBuffer();
				strBuf.append(serialize());
				fw.write(strBuf.toString());
			} finally {
				fw.close();
			}

		} catch (Exception e) {
			Log.e(fileName, "[Exception] : " + e.getMessage());
		}
	}

	/**
	 * 키에 매칭되는 값을 정수형으로 반환하고, 해당 키를 가진 값이 없다면 이를 반환하도록 설정한다.
	 *
	 * @param key
	 * @param fallback
	 * @return
	 */
	public int getIntOr(String key, int fallback) {
		// A miss stores the fallback, so it is saved later even though dirty is not set here.
		if (!intValues.containsKey(key)) {
			intValues.put(key, new MaskedInteger(fallback));
			return fallback;
		} else {
			return intValues.get(key).read();
		}
	}

	protected synchronized SaveFile self() {
		return this;
	}

	/**
	 * 키에 매칭되는 값을 문자열로 반환하고, 해당 키를 가진 값이 없다면 이를 반환하도록 설정한다.
	 *
	 * @param key
	 * @param fallback
	 * @return
	 */
	public String getStringOr(String key, String fallback) {
		if (!stringValues.containsKey(key)) {
			stringValues.put(key, fallback);
			return fallback;
		} else {
			return stringValues.get(key);
		}
	}

	/**
	 * 저장 형식에 맞게 문자열을 파싱한다.
	 *
	 * @param line
	 */
	public final synchronized void parseLine(String line) {
		// 암호기능이 활성화 되었을 경우 파일을 복호화 한다.
		if (encrypted) {
			// Raw lines are decrypted with encryptionMode, which comes from SaveManager's version
			// when the object is built.
			line = decryptLine(line, encryptionMode);
		}

		Log.e("YoSave", "[" + fileName + "] line length " + line.length());
		// 라인을 한 세트(맵 데이터)로 분리한후 데이터 타입에 따라 구분하여 내부 맵에 저장한다.
		String[] entries = line.split("~");
		// serialize ends every entry with '~'; split drops the trailing empty piece. An empty line
		// still yields one empty key in plainValues.
		for (int e = 0; e < entries.length; e++) {
			String[] pair = entries[e].split(":");

			if (pair.length == 3) {
				if (pair[2].equals("i")) {
					intValues.put(new String(pair[0]), new MaskedInteger((Integer.valueOf(pair[1]))));
				} else if (pair[2].equals("f")) {
					floatValues.put(new String(pair[0]), new RandomOffsetFloat(Float.valueOf(pair[1])));
				} else if (pair[2].equals("l")) {
					longValues.put(new String(pair[0]), new MaskedLong(Long.valueOf(pair[1])));
				} else if (pair[2].equals("b")) {
					boolValues.put(new String(pair[0]), Boolean.valueOf(pair[1]));
				} else if (pair[2].equals("s")) {
					stringValues.put(new String(pair[0]), pair[1]);
				}
			} else if (pair.length == 2) {
				plainValues.put(new String(pair[0]), pair[1]);
			} else if (pair.length == 1) {
				plainValues.put(new String(pair[0]), "");
			}
		}
		// After parsing, the file is marked dirty, so the next flush writes it back even if
		// nothing else changed.
		dirty = true;
	}

	/**
	 * 외부 저장 영역의 파일에 저장한다.
	 *
	 * @param isRaw
	 *            생값 저장 여부
	 */
	protected final synchronized void writeExternal(boolean isRaw) {
		try {
			// Only MEDIA_REMOVED skips the write. Other unavailable states still try, and the
			// failure is logged in the catch.
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_REMOVED)) {
				// write external file (sdcard)
				File extFolder = Environment.getExternalStorageDirectory();
				// manual path
				String extPath = extFolder.getPath() + "/Android/data/com.gamestudio/" + folderName + "/" + YoActivity.getInstance().getAccountName();
				// make sure the folder actually exists
				File folder = new File(extPath);
				if (!folder.exists()) {
					folder.mkdirs();
				}

				FileWriter fw = new FileWriter(extPath + "/" + fileName, isRaw);
				try {
					StringBuffer strBuf = new StringBuffer();
					strBuf.append(serialize());
					fw.write(strBuf.toString());
				} finally {
					fw.close();
				}
			}

		} catch (Exception e) {
			Log.e(fileName, "[Exception] : " + e.getMessage());
		}
	}

	/**
	 * 키에 매칭되는 값을 boolean 형으로 반환하고, 해당 키를 가진 값이 없다면 이를 반환하도록 설정한다.
	 *
	 * @param key
	 * @param set
	 * @return
	 */
	public boolean getBoolean(String key, boolean set) {
		// A miss stores the given default, so later reads return it even if it is never set.
		if (!boolValues.containsKey(key)) {
			boolValues.put(key, set);
		} else {
			return boolValues.get(key);
		}
		return set;
	}

	/**
	 * 갱신이 필요할 경우 갱신
	 */
	public synchronized void commit() {
		// The first update saves at once and starts the idle timer. Later updates restart the 0.1
		// s save timer, so a burst of changes is written once when it fires.
		if (firstSave) {
			saveNow();
			firstSave = false;
			// new unsaved changes...
			idleTimer.start();
		} else {
			tickCount = 0;
			idleTimer.stop();
			saveTimer.start();
		}
	}

	/**
	 * 문자열에 본 객체의 이름을 더해 디버깅용 로그를 출력한다.
	 *
	 * @param errorString
	 */
	protected final void logError(String errorString) {
		Log.e(logTag, "[" + fileName + "] : " + errorString);
	}

	public synchronized SaveFile open() {
		// Files with a listener are returned as they are, without reading local storage.
		if (listener != null) {
			return self();
		} else if (useExternal) {
			return loadExternal();
		} else {
			return loadInternal();
		}
	}

	/**
	 * 현재 까지 생성된 모든 데이터를 삭제한다.
	 */
	public final void clearAll() {
		// dirty and status are left unchanged.
		plainValues.clear();
		intValues.clear();
		floatValues.clear();
		longValues.clear();
		boolValues.clear();
		stringValues.clear();
	}

	/**
	 * 변경 사항을 바로 저장한다.
	 */
	synchronized void saveNow() {
		flush(false);
	}

	/**
	 * 모든 객체들을 합하여 하나의 문자열로 통합해서 반환한다.
	 *
	 * @return
	 */
	public final synchronized String serialize() {
		// serialize writes one line with no newline. Files written this way have exactly one line
		// and are loaded through the raw path. Example: a plain entry level=3 becomes "level:3~".
		// Keys or values containing ':' or '~' do not survive a round trip.
		String returnString = null;
		StringBuffer strBuf = new StringBuffer();

		// 파일데이터 타입매칭
		Set<String> keys = plainValues.keySet();
		// Order is plain, int, float, long, boolean, string. Within each map the order follows
		// HashMap and is not fixed.
		for (String key : keys) {
			strBuf.append(key + ":");
			strBuf.append(plainValues.get(key) + "~");
		}
		keys = intValues.keySet();
		for (String key : keys) {
			strBuf.append(key + ":");
			strBuf.append(intValues.get(key) + ":i" + "~");
		}
		keys = floatValues.keySet();
		for (String key : keys) {
			strBuf.append(key + ":");
			strBuf.append(floatValues.get(key) + ":f" + "~");
		}
		keys = longValues.keySet();
		for (String key : keys) {
			strBuf.append(key + ":");
			strBuf.append(longValues.get(key) + ":l" + "~");
		}
		keys = boolValues.keySet();
		for (String key : keys) {
			strBuf.append(key + ":");
			strBuf.append(boolValues.get(key) + ":b" + "~");
		}
		keys = stringValues.keySet();
		for (String key : keys) {
			strBuf.append(key + ":");
			strBuf.append(stringValues.get(key) + ":s" + "~");
		}

		// There is no default case: an encryptionMode outside 0–4 makes this return null.
		if (encrypted) {
			String rawString = strBuf.toString();
			switch (encryptionMode) {
				case 0:
					returnString = DeviceUtils.encryptMode0(rawString, encryptionKey);
					break;

				case 1:
					returnString = DeviceUtils.encryptMode1(rawString, encryptionKey);
					break;

				case 2:
					returnString = DeviceUtils.encryptMode2(rawString, encryptionKey);
					break;

				case 3:
					returnString = DeviceUtils.encryptMode3(rawString, encryptionKey);
					break;

				case 4:
					returnString = DeviceUtils.encryptMode4(rawString, encryptionKey);
					break;
			}
		} else {
			returnString = strBuf.toString();
		}
		return returnString;
	}

	/**
	 * 내부 저장 영역에 있는 파일을 읽는다.
	 *
	 * @return
	 */
	protected final synchronized SaveFile loadInternal() {
		// 읽기 방식 할당
		storageMode = 0;

		// 상태 초기화
		status = 0;
		int lineCount = 0;

		try {
			File filesDir = YoActivity.getInstance().getFilesDir();
			String externalPath = filesDir.getPath() + "/" + YoActivity.getInstance().getAccountName();
			File gpxFile = new File(externalPath);
			// This checks whether the account folder exists, not the file. A missing file inside
			// an existing folder throws FileNotFoundException and gives status 6.
			boolean exists = gpxFile.exists();

			// 파일이 없으면 파일이 존재하지않음을 status 에 저장한다.
			if (!exists) {
				status = 1;
				// fresh file
				clearAll();
			} else {
				// find the number of lines to detect if file is raw or not
				FileReader countReader = new FileReader(externalPath + "/" + fileName);
				BufferedReader countBr = new BufferedReader(countReader);
				try {
					while (true) {
						String tempString = countBr.readLine();
						if (tempString == null)
							break;
						lineCount++;
					}
				} finally {
					countReader.close();
					countBr.close();
				}

				// now that we have the number of lines, figure out raw/not raw
				FileReader fileReader = new FileReader(externalPath + "/" + fileName);
				// Exactly one line selects the raw parser. Zero lines or two and more select the
				// line parser.
				BufferedReader bufferedReader = new BufferedReader(fileReader);
				try {
					// overwrite the old values and fallbacks
					loadFromReader(bufferedReader, lineCount == 1 ? true : false);
				} finally {
					// cleanup
					fileReader.close();
					bufferedReader.close();
				}
			}
		} catch (FileNotFoundException fnfe) {
			// fresh file
			clearAll();
			status = 6;

		} catch (Exception e) {
			Log.e(fileName, "[Exception] : " + e.getMessage());
			status = 4;
		}
		// Errors other than FileNotFoundException set status 4.
		return this;
	}

	/**
	 * sd카드 파일을 읽기한다.
	 * 파일을 성공적으로 읽으수 있었다면 status에 0을, 아닐경우 아래와 같이 세팅된다.
	 * 1 : 존재하지 않기때문에 생성된 파일
	 * 2 : 읽기 가능한 sd카드 없음
	 * 4 : 알수없는 에러
	 * 5 : 해독 오류
	 * 6 : 파일을 찾을 수 없음
	 * 7 : 입출력 오류
	 * 8 : 데이터 파싱 오류
	 *
	 * @return
	 */
	protected final synchronized SaveFile loadExternal() {
		// read from sdcard
		storageMode = 1;
		status = 0;
		int lineCount = 0;
		try {
			boolean exists = true;
			boolean sdCardAvaliable = !Environment.getExternalStorageState().equals(Environment.MEDIA_REMOVED);
			if (!sdCardAvaliable) {
				Log.e(fileName, "No SD card avaliable");
				status = 2;
				// Returns null when the SD card is removed, so callers of open() must handle null.
				return null;
			}

			// check that the folder exists
			File extFolder = Environment.getExternalStorageDirectory();
			String extPath = extFolder.getPath() + "/Android/data/com.gamestudio/" + folderName + "/" + YoActivity.getInstance().getAccountName();
			File gpxFile = new File(extPath);
			// Only the folder is checked. A missing file inside it gives status 6 below.
			exists = gpxFile.exists();

			// if folder doesn't exist, this is a new user/install
			if (!exists) {
				status = 1;
				// fresh file
				clearAll();
			} else {
				// find the number of lines to detect if file is raw or not
				FileReader countReader = new FileReader(extPath + "/" + fileName);
				BufferedReader countBr = new BufferedReader(countReader);
				try {
					while (true) {
						String tempString = countBr.readLine();
						if (tempString == null)
							break;
						lineCount++;
					}
				} finally {
					countReader.close();
					countBr.close();
				}

				// now that we have the number of lines, figure out raw/not raw
				FileReader fileReader = new FileReader(extPath + "/" + fileName);
				BufferedReader bufferedReader = new BufferedReader(fileReader);
				try {
					// overwrite the old values and fallbacks
					loadFromReader(bufferedReader, lineCount == 1 ? true : false);
				} finally {
					// cleanup
					fileReader.close();
					bufferedReader.close();
				}
			}
		} catch (FileNotFoundException fnfe) {
			// fresh file
			clearAll();
			// Status codes 6, 7 and 4 each clear all maps, so callers see an empty file.
			status = 6;

		} // error with the open command
		catch (IOException ioe) {
			// fresh file
			clearAll();
			status = 7;

		} // error with the read command
		catch (Exception e) {
			// fresh file
			clearAll();
			status = 4;

		} // catches anything else
		return this;
	}
}
