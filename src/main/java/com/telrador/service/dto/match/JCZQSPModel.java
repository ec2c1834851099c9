/*
 * Serializable record keyed by match key and play type, holding a raw sp string, a changed flag
 * string and the arrays arrSp and arrSpChg. Fields are public and also have accessors.
 */
package com.telrador.service.dto.match;

import java.io.Serializable;

public class JCZQSPModel implements Serializable {
	
	public String changed;
	public int id;
	public String matchKey;
	public String playType;
	public String sp;
	/**
	 * Arrays are stored and returned by reference, so changes a caller makes through getArrSp or
	 * getArrSpChg show up in this object.
	 */
	public String[] arrSp;
	public int[] arrSpChg;
	
	public String getChanged() {
		return changed;
	}
	public int getId() {
		return id;
	}
	/**
	 * getMatchkey and setMatchkey differ from getMatchKey and setMatchKey only in case; both pairs
	 * read and write the same matchKey field.
	 */
	public String getMatchkey() {
		return matchKey;
	}
	public String getSp() {
		return sp;
	}
	public void setChanged(String changed) {
		this.changed = changed;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setMatchkey(String matchkey) {
		this.matchKey = matchkey;
	}
	public String getMatchKey() {
		return matchKey;
	}
	public void setMatchKey(String matchKey) {
		this.matchKey = matchKey;
	}
	public String getPlayType() {
		return playType;
	}
	public void setPlayType(String playType) {
		this.playType = playType;
	}
	public String[] getArrSp() {
		return arrSp;
	}
	public void setArrSp(String[] arrSp) {
		this.arrSp = arrSp;
	}
	public int[] getArrSpChg() {
		return arrSpChg;
	}
	public void setArrSpChg(int[] arrSpChg) {
		this.arrSpChg = arrSpChg;
	}
	public void setSp(String sp) {
		this.sp = sp;
	}

}
