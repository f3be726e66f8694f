package vip.qqf.common.dto;

import java.util.HashMap;
import java.util.Map;

/**
 * One entry of the template's bottom navigation list, read from its JSON by field name.
 */
public class QfqModuleConfig {

    public String name;
    public String title;
    public String url;
    /** 0 shows the module's page as a tab; 1 only runs its action. */
    public int action;
    public Map<String, Object> ext = new HashMap<>();
    public String normalImg;
    public String selectedImg;
    public String normalColor;
    public String selectedColor;
    public boolean useIconTint;
    public String statistics;
    public boolean protruding;
    /** -1 while the template leaves it unset. */
    public int supportPreloading = -1;
    public boolean darkTheme;
    /** The module's position in the tab bar, set when the bar is built. */
    public int tmpPos;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getAction() {
        return action;
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public String getNormalImg() {
        return normalImg;
    }

    public String getSelectedImg() {
        return selectedImg;
    }

    public String getNormalColor() {
        return normalColor;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public boolean isUseIconTint() {
        return useIconTint;
    }

    public String getStatistics() {
        return statistics;
    }

    public boolean isProtruding() {
        return protruding;
    }

    public int getSupportPreloading() {
        return supportPreloading;
    }

    public void setSupportPreloading(int supportPreloading) {
        this.supportPreloading = supportPreloading;
    }

    public boolean isSupportPreloading() {
        return supportPreloading == 1;
    }

    public boolean isDarkTheme() {
        return darkTheme;
    }

    public int getTmpPos() {
        return tmpPos;
    }

    public void setTmpPos(int tmpPos) {
        this.tmpPos = tmpPos;
    }
}
