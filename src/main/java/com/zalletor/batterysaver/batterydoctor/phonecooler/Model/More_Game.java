package com.zalletor.batterysaver.batterydoctor.phonecooler.Model;

/**
 * One entry of the random-game list. packageName may itself be a store URL, which
 * ClassAppManager.callPlayStore opens as it is.
 */
public class More_Game {
    private String name;
    private String dev;
    private String packageName;
    private int icon;
    private String link;

    public More_Game(String name, String dev, String packageName, int icon, String link) {
        this.name = name;
        this.dev = dev;
        this.packageName = packageName;
        this.icon = icon;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getDev() {
        return dev;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getIcon() {
        return icon;
    }
}
