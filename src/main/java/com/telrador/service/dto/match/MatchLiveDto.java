/*
 * Holds three strings for match info, live statistics and live detail, with no parsing; it is not
 * Serializable.
 */
package com.telrador.service.dto.match;

public class MatchLiveDto {

	/**
	 * Field names use underscores, and the accessors follow them, for example getMatch_info.
	 */
	private String match_info;
	private String match_live_statis;
	private String match_live_detail;

	public String getMatch_info() {
		return match_info;
	}

	public void setMatch_info(String match_info) {
		this.match_info = match_info;
	}

	public String getMatch_live_statis() {
		return match_live_statis;
	}

	public void setMatch_live_statis(String match_live_statis) {
		this.match_live_statis = match_live_statis;
	}

	public String getMatch_live_detail() {
		return match_live_detail;
	}

	public void setMatch_live_detail(String match_live_detail) {
		this.match_live_detail = match_live_detail;
	}
}
