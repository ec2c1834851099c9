/*
 * Read-only expert record that Gson fills from the expert/recommendExpert result and from the
 * expert field of ExpertMatchsDto; each field name, spelling included, must match its JSON key.
 */
package com.telrador.lotterynews.newhttp.dto;

/**
 * A recommended expert on the home page.
 */
public class ExpertDto {

    private String expertid;
    private String authheadImlUrl;
    private String authName;
    private String statemeno;

    public String getExpertid() {
        return expertid;
    }

    public String getAuthheadImlUrl() {
        return authheadImlUrl;
    }

    public String getAuthName() {
        return authName;
    }

    public String getStatemeno() {
        return statemeno;
    }
}
