/*
 * Holds five colour settings as hex strings, each starting from a default that stays until its
 * setter replaces it. As an AbstractVO, the whole set can be written out with toJson.
 */
package core.lib.api.model;

import java.io.Serializable;

public class ColorApp extends AbstractVO implements Serializable {

    private static final long serialVersionUID = 1980808548993121996L;
    public static final String COLOR_APP = "ColorApp";
    /**
     * If this class is parsed by Gson, Gson uses its implicit no-arg constructor, so a colour
     * missing from the JSON keeps the default shown here.
     */
    private String  barColor = "#FF1B5E20",
                    actionBar = "#FF2E7D32",
                    pager = "#FF2E7D32",
                    bgColor = "#FF388E3C",
                    bgMenuLeft = "#FF2E7D32";

    public String getBarColor() {
        return barColor;
    }

    public void setBarColor(String barColor) {
        this.barColor = barColor;
    }

    public String getActionBar() {
        return actionBar;
    }

    public void setActionBar(String actionBar) {
        this.actionBar = actionBar;
    }

    public String getPager() {
        return pager;
    }

    public void setPager(String pager) {
        this.pager = pager;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getBgMenuLeft() {
        return bgMenuLeft;
    }

    public void setBgMenuLeft(String bgMenuLeft) {
        this.bgMenuLeft = bgMenuLeft;
    }


}
