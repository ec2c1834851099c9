/*
 * Serializable holder for one match as a flat set of fields: home and guest codes and names,
 * league, date and times, status strings, a hot flag, a handicap, and two sets of outcome values
 * as strings, plain and with the handicap applied. There are only getters and setters, with no
 * checks and no derived fields, so this class does not tie the handicap to the rq values.
 */
package com.telrador.service.dto.match;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one and any change to the fields alters
 * it.
 */
public class JCZQMatchModel implements Serializable {
	
	/**
	 * Outcome values are held as strings, so callers must parse them before doing arithmetic, and
	 * an unset one stays null.
	 */
	private String draw;//平
	private String guest;
	private String guestFullName;
	private String guestName;
	/**
	 * A primitive int, so an unset handicap reads as 0 and cannot be told apart from a real
	 * handicap of zero.
	 */
	private int handicap;//让球
	private String home;
	private String homeFullName;
	private String homeName;
	private boolean hot;
	/**
	 * id and lineId are strings while leagueId and matchKey are ints that read 0 when unset.
	 */
	private String id;//赛事主键
	private int leagueId;
	private String lineId;//让球主键
	private String lose;//负
	private String matchDate;
	private int matchKey;//场次
	/**
	 * openFlag and status are described the same way yet are separate strings, and nothing here
	 * keeps them consistent.
	 */
	private String openFlag;//	赛事状态
	private String rqDraw;//让球平
	private String rqLose;//让球负
	private String rqWin;//让球胜
	/**
	 * Start, stop-buy and match times are stored as raw strings with no parsing.
	 */
	private String startTime;//开始时间
	private String status;//赛事状态
	private String stopBuyTime;
	private String win;//胜
	
	public String getDraw() {
		return draw;
	}
	public void setDraw(String draw) {
		this.draw = draw;
	}
	public String getGuest() {
		return guest;
	}
	public void setGuest(String guest) {
		this.guest = guest;
	}
	public String getGuestFullName() {
		return guestFullName;
	}
	public void setGuestFullName(String guestFullName) {
		this.guestFullName = guestFullName;
	}
	public String getGuestName() {
		return guestName;
	}
	public void setGuestName(String guestName) {
		this.guestName = guestName;
	}
	public int getHandicap() {
		return handicap;
	}
	public void setHandicap(int handicap) {
		this.handicap = handicap;
	}
	public String getHome() {
		return home;
	}
	public void setHome(String home) {
		this.home = home;
	}
	public String getHomeFullName() {
		return homeFullName;
	}
	public void setHomeFullName(String homeFullName) {
		this.homeFullName = homeFullName;
	}
	public String getHomeName() {
		return homeName;
	}
	public void setHomeName(String homeName) {
		this.homeName = homeName;
	}
	public boolean isHot() {
		return hot;
	}
	public void setHot(boolean hot) {
		this.hot = hot;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getLeagueId() {
		return leagueId;
	}
	public void setLeagueId(int leagueId) {
		this.leagueId = leagueId;
	}
	public String getLineId() {
		return lineId;
	}
	public void setLineId(String lineId) {
		this.lineId = lineId;
	}
	public String getLose() {
		return lose;
	}
	public void setLose(String lose) {
		this.lose = lose;
	}
	public String getMatchDate() {
		return matchDate;
	}
	public void setMatchDate(String matchDate) {
		this.matchDate = matchDate;
	}
	public int getMatchKey() {
		return matchKey;
	}
	public void setMatchKey(int matchKey) {
		this.matchKey = matchKey;
	}
	public String getOpenFlag() {
		return openFlag;
	}
	public void setOpenFlag(String openFlag) {
		this.openFlag = openFlag;
	}
	public String getRqDraw() {
		return rqDraw;
	}
	public void setRqDraw(String rqDraw) {
		this.rqDraw = rqDraw;
	}
	public String getRqLose() {
		return rqLose;
	}
	public void setRqLose(String rqLose) {
		this.rqLose = rqLose;
	}
	public String getRqWin() {
		return rqWin;
	}
	public void setRqWin(String rqWin) {
		this.rqWin = rqWin;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStopBuyTime() {
		return stopBuyTime;
	}
	public void setStopBuyTime(String stopBuyTime) {
		this.stopBuyTime = stopBuyTime;
	}
	public String getWin() {
		return win;
	}
	public void setWin(String win) {
		this.win = win;
	}
	
}
