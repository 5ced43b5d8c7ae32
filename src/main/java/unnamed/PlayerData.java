package unnamed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * The player's profile: cards, avatar, currencies, energy, story progress and boost expiry dates.
 * load() reads it from the profile save and keeps that file; save() writes it back there.
 */
public final class PlayerData {
	private static PlayerData instance;

	public SaveFile save;
	public boolean firstGame = true;
	public ArrayList<StatPair> usedCards = new ArrayList<StatPair>();
	public ArrayList<StatPair> unusedCards = new ArrayList<StatPair>();
	public HashMap<Integer, Boolean> avatarCards = new HashMap<Integer, Boolean>();
	public Avatar avatar = new Avatar();
	public MaskedInteger token = new MaskedInteger();
	public MaskedInteger energy = new MaskedInteger(10);
	public MaskedInteger rankPoint = new MaskedInteger();
	public MaskedInteger storyProgress = new MaskedInteger();
	public MaskedInteger mailIndex = new MaskedInteger();
	public MaskedInteger medal = new MaskedInteger();
	public String name = "";
	// The log-in time; IdleRewardManager counts the offline time from logOutDate to it.
	public String accountId;
	public String logOutDate;
	// The game server's web side (the invitation check's fallback).
	public ServerContext cardStore = new ServerContext();
	private String expDoubleDate;
	private String spInfiniteDate;
	private ArrayList<DataListener> listeners = new ArrayList<DataListener>();

	/**
	 * The avatar cards the player owns and the one shown (its index).
	 */
	public static final class Avatar {
		final ArrayList<Integer> cards = new ArrayList<Integer>();
		int index = 1;

		public final void addCard(int id) {
			if (!cards.contains(id))
				cards.add(id);
		}

		public final int getIndex() {
			return index;
		}
	}

	public static PlayerData getInstance() {
		if (instance == null)
			instance = new PlayerData();
		return instance;
	}

	public final void load(SaveFile data) {
		save = data;
		accountId = getDateString();
		firstGame = data.getBoolean("FirstGame", true);
		usedCards = readCards(data.getStringOr("UsedCards", ""));
		unusedCards = readCards(data.getStringOr("UnusedCards", ""));
		avatarCards.clear();
		for (int id : readIds(data.getStringOr("AvatarCards", "")))
			avatarCards.put(id, true);
		avatar.cards.clear();
		for (int id : readIds(data.getStringOr("Avatars", "")))
			avatar.addCard(id);
		avatar.index = data.getIntOr("Avatar", 1);
		token.write(data.getInt("Token"));
		energy.write(data.getIntOr("Energy", getMaxEnergy()));
		rankPoint.write(data.getInt("RankPoint"));
		storyProgress.write(data.getInt("StoryProgress"));
		mailIndex.write(data.getInt("MailIndex"));
		medal.write(data.getInt("Medal"));
		name = data.getStringOr("Name", "");
		logOutDate = data.getStringOr("LogOutDate", accountId);
		expDoubleDate = readDate(data.getStringOr("ExpDouble", ""));
		spInfiniteDate = readDate(data.getStringOr("SPInfinite", ""));
		sortCards();
		notifyListeners(UpdateType.Data);
	}

	public final void save() {
		save.put("FirstGame", firstGame);
		save.put("UsedCards", joinCards(usedCards));
		save.put("UnusedCards", joinCards(unusedCards));
		save.put("AvatarCards", joinIds(new ArrayList<Integer>(avatarCards.keySet())));
		save.put("Avatars", joinIds(avatar.cards));
		save.put("Avatar", avatar.index);
		save.put("Token", token);
		save.put("Energy", energy);
		save.put("RankPoint", rankPoint);
		save.put("StoryProgress", storyProgress);
		save.put("MailIndex", mailIndex);
		save.put("Medal", medal);
		save.put("Name", name);
		// ':' separates the fields of a save entry, so dates keep DateUtil's ';' form.
		save.put("LogOutDate", logOutDate.replace(":", ";"));
		save.put("ExpDouble", expDoubleDate == null ? "" : expDoubleDate);
		save.put("SPInfinite", spInfiniteDate == null ? "" : spInfiniteDate);
		save.commit();
	}

	public final void addListener(DataListener listener) {
		listeners.add(listener);
	}

	public final void notifyListeners(UpdateType type) {
		for (DataListener listener : new ArrayList<DataListener>(listeners)) {
			if (type == UpdateType.Time)
				listener.onTimeUpdate();
			else
				listener.onDataUpdate();
		}
	}

	/**
	 * The cards not in the deck yet.
	 */
	public final int countAvailableCards() {
		return unusedCards.size();
	}

	public final void sortCards() {
		QuickSorter.sortAscending(usedCards);
		QuickSorter.sortAscending(unusedCards);
	}

	public final int getStoryProgress() {
		return storyProgress.read();
	}

	public final int getMaxEnergy() {
		return 10;
	}

	public final void setEnergy(int value) {
		energy.write(Math.min(value, getMaxEnergy()));
		notifyListeners(UpdateType.Data);
	}

	public final void addMedal(int count) {
		medal.add(count);
	}

	/**
	 * A new lord card (kind 1) with the given id, not in the deck yet.
	 */
	public final void addCard(int id) {
		unusedCards.add(new StatPair(1, id));
		sortCards();
	}

	public final void addExpDoubleDate(int hours, String now) {
		expDoubleDate = extend(expDoubleDate, hours, now);
		notifyListeners(UpdateType.Time);
	}

	public final void addSpInfiniteDate(int hours, String now) {
		spInfiniteDate = extend(spInfiniteDate, hours, now);
		notifyListeners(UpdateType.Time);
	}

	/**
	 * The expiry date of a timed boost, or null when it was never bought.
	 */
	public final String getExpireDate(ShopProduct product) {
		if (product == ShopProduct.ExpDouble)
			return expDoubleDate;
		if (product == ShopProduct.SPInfinite)
			return spInfiniteDate;
		return null;
	}

	/**
	 * Now, in DateUtil's form.
	 */
	public final String getDateString() {
		return new SimpleDateFormat("yyyy-MM-dd HH;mm;ss").format(new Date());
	}

	// A boost still running is extended from its expiry, an expired one from now.
	private static String extend(String expiry, int hours, String now) {
		String from = expiry != null && DateUtil.diffInUnits(13, expiry, now, 0) > 0 ? expiry : now;
		return DateUtil.addToDate(from, Calendar.HOUR, hours);
	}

	private static String readDate(String text) {
		return text.length() == 0 ? null : text;
	}

	private static ArrayList<StatPair> readCards(String text) {
		ArrayList<StatPair> cards = new ArrayList<StatPair>();
		if (text.length() > 0)
			for (String card : text.split("!"))
				cards.add(new StatPair(card));
		return cards;
	}

	private static String joinCards(ArrayList<StatPair> cards) {
		StringBuilder text = new StringBuilder();
		for (StatPair card : cards)
			text.append(text.length() == 0 ? "" : "!").append(card.serialize());
		return text.toString();
	}

	private static ArrayList<Integer> readIds(String text) {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		if (text.length() > 0)
			for (String id : text.split("!"))
				ids.add(Integer.valueOf(id));
		return ids;
	}

	private static String joinIds(ArrayList<Integer> ids) {
		StringBuilder text = new StringBuilder();
		for (Integer id : ids)
			text.append(text.length() == 0 ? "" : "!").append(id);
		return text.toString();
	}
}
