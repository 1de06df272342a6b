package com.example.documenpro.model;

/**
 * One colour swatch of ColorPickAdapter: its colour code, its background drawable and whether it is white
 * (white swatches take the dark check mark).
 */
public class ColorModel {
    private final String codeColor;
    private final int idSourceBg;
    private final boolean white;

    public ColorModel(String codeColor, int idSourceBg, boolean white) {
        this.codeColor = codeColor;
        this.idSourceBg = idSourceBg;
        this.white = white;
    }

    public String getCodeColor() {
        return codeColor;
    }

    public int getIdSourceBg() {
        return idSourceBg;
    }

    public boolean isWhite() {
        return white;
    }
}
