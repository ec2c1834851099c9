/*
 * Describes one bottom bar entry: its code, name and text, two images and two colours, its
 * position, whether it is enabled, and a jump target given by a JumpType and a skip URL.
 */
package com.telrador.service.dto.newhome;

public class BottomConfig {
    private static final long serialVersionUID = -2925960770190674852L;
    private String bottomCode;
    private String bottomName;
    private String imageUrl;
    private String pitchImageUrl;
    private String bottomText;
    /**
     * These defaults apply only to a newly built object: position 0, enabled true, and the two
     * colour strings below. Any setter can overwrite them, including with null.
     */
    private Integer moduleIndex = 0;
    private String bottomColour = "#8d8d8d";
    /**
     * Each pitch-prefixed field pairs with a plain field of the same kind, either an image URL or
     * a colour, and the two are stored independently.
     */
    private String pitchBottomColour = "#2796fb";
    private JumpType jumpType;
    private String skipUrl;
    private Boolean opening = true;
    /**
     * A primitive boolean, so it defaults to false and can never be null, unlike the boxed opening
     * flag.
     */
    private boolean isSele;

    public boolean isSele() {
        return isSele;
    }

    public void setSele(boolean sele) {
        isSele = sele;
    }

    public String getBottomName() {
        return bottomName;
    }

    public void setBottomName(String bottomName) {
        this.bottomName = bottomName;
    }

    public String getBottomCode() {
        return bottomCode;
    }

    public void setBottomCode(String bottomCode) {
        this.bottomCode = bottomCode;
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public Integer getModuleIndex() {
        return moduleIndex;
    }

    public void setModuleIndex(Integer moduleIndex) {
        this.moduleIndex = moduleIndex;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPitchImageUrl() {
        return pitchImageUrl;
    }

    public void setPitchImageUrl(String pitchImageUrl) {
        this.pitchImageUrl = pitchImageUrl;
    }

    public String getBottomColour() {
        return bottomColour;
    }

    public void setBottomColour(String bottomColour) {
        this.bottomColour = bottomColour;
    }

    public String getPitchBottomColour() {
        return pitchBottomColour;
    }

    public void setPitchBottomColour(String pitchBottomColour) {
        this.pitchBottomColour = pitchBottomColour;
    }

    public JumpType getJumpType() {
        return jumpType;
    }

    public void setJumpType(JumpType jumpType) {
        this.jumpType = jumpType;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public Boolean getOpening() {
        return opening;
    }

    public void setOpening(Boolean opening) {
        this.opening = opening;
    }
}
