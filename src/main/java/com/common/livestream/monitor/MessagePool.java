/*
 * Buffers monitoring records in static, process-wide collections until an uploader reads and
 * clears them. Room and network records go into plain lists, while rate and block records are
 * grouped by a string key into lists created on first use. The getters return the live
 * collections, so a remove call empties what a reader already holds. None of these methods
 * synchronize, so callers must keep adds, reads and clears on one thread.
 */
package com.common.livestream.monitor;

import com.common.livestream.monitor.bean.Block;
import com.common.livestream.monitor.bean.NetworkEvent;
import com.common.livestream.monitor.bean.Rate;
import com.common.livestream.monitor.bean.RoomInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class MessagePool {

	private static ArrayList<RoomInfo> roomInfos = new ArrayList<>();
	private static ArrayList<NetworkEvent> networkEvents = new ArrayList<>();
	private static HashMap<String, ArrayList<Rate>> rates = new HashMap<>();
	private static HashMap<String, ArrayList<Block>> blocks = new HashMap<>();

	public static void addRoomInfo(RoomInfo r) {
		roomInfos.add(r);
	}

	public static void removeRoomInfo() {
		roomInfos.clear();
	}

	public static void addNetworkEvent(NetworkEvent r) {
		networkEvents.add(r);
	}

	public static void removeNetworkEvent() {
		networkEvents.clear();
	}

	public static void addRates(String liveId, Rate rate) {
		ArrayList<Rate> rs = rates.get(liveId);
		if (rs == null) {
			rs = new ArrayList<Rate>();
			rates.put(liveId, rs);
		}
		rs.add(rate);
	}

	/**
	 * A new key adopts the caller's list object itself, so later single adds under that key append
	 * into that list. An existing key gets the elements copied onto its end instead.
	 */
	public static void addRates(String liveId, ArrayList<Rate> rate) {
		ArrayList<Rate> rs = rates.get(liveId);
		if (rs == null) {
			rates.put(liveId, rate);
		} else {
			rs.addAll(rate);
		}
	}

	public static void removeRates() {
		rates.clear();
	}

	public static void addBlock(String liveId, Block block) {
		ArrayList<Block> b = blocks.get(liveId);
		if (b == null) {
			b = new ArrayList<Block>();
			blocks.put(liveId, b);
		}
		b.add(block);
	}

	/**
	 * Merges the same way as addRates: a new key adopts the given list, and an existing key has
	 * the elements appended.
	 */
	public static void addBlock(String fileName, ArrayList<Block> block) {
		ArrayList<Block> b = blocks.get(fileName);
		if (b == null) {
			blocks.put(fileName, block);
		} else {
			b.addAll(block);
		}
	}

	public static void removeBlocks() {
		blocks.clear();
	}

	/**
	 * Returns the live list, not a copy, so removeRoomInfo also empties the list the caller holds.
	 */
	public static ArrayList<RoomInfo> getRoomInfos() {
		return roomInfos;
	}

	public static ArrayList<NetworkEvent> getNetworkEvents() {
		return networkEvents;
	}

	public static HashMap<String, ArrayList<Rate>> getRates() {
		return rates;
	}

	public static HashMap<String, ArrayList<Block>> getBlocks() {
		return blocks;
	}

}
