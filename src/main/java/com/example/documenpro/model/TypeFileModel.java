/*
 * A serializable holder for one file-type entry. It stores an int type code, a display name, an
 * icon name, two int ids named for a background and an icon, an int named for a colour tint, and a
 * file count. The constructor sets all of them at once, and each can later be replaced through its
 * own setter. Getters return the stored values unchanged.
 */
package com.example.documenpro.model;

import java.io.Serializable;

public class TypeFileModel implements Serializable {
    private int codeFileType;
    private String nameTypeFile;
    private String nameIcon;
    private int bgId;
    private int iconId;
    private int codeColorTint;
    /**
     * This field is not final, and setCountFile replaces it with no lower-bound check.
     */
    private int countFile;

    /**
     * The arguments are stored exactly as given with no validation, so a count of -1 or a null
     * name is kept.
     */
    public TypeFileModel(int codeFileType, String nameTypeFile, String nameIcon, int bgId, int iconId, int codeColorTint, int countFile) {
        this.codeFileType = codeFileType;
        this.nameTypeFile = nameTypeFile;
        this.nameIcon = nameIcon;
        this.bgId = bgId;
        this.iconId = iconId;
        this.codeColorTint = codeColorTint;
        this.countFile = countFile;
    }

    public int getBgId() {
        return bgId;
    }

    public int getCodeColorTint() {
        return codeColorTint;
    }

    public int getCodeFileType() {
        return codeFileType;
    }

    public int getCountFile() {
        return countFile;
    }

    public int getIconId() {
        return iconId;
    }

    public String getNameIcon() {
        return nameIcon;
    }

    public String getNameTypeFile() {
        return nameTypeFile;
    }

    public void setBgId(int bgId) {
        this.bgId = bgId;
    }

    public void setCodeColorTint(int codeColorTint) {
        this.codeColorTint = codeColorTint;
    }

    public void setCodeFileType(int codeFileType) {
        this.codeFileType = codeFileType;
    }

    public void setCountFile(int countFile) {
        this.countFile = countFile;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setNameIcon(String nameIcon) {
        this.nameIcon = nameIcon;
    }

    public void setNameTypeFile(String nameTypeFile) {
        this.nameTypeFile = nameTypeFile;
    }
}
