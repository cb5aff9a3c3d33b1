package com.zalletor.batterysaver.batterydoctor.phonecooler.discovery;

/**
 * One entry of the our-apps grid on the close-app screen, as ClassHelper.getMoreGame builds it.
 * An empty link means the app is opened or looked up by packageName.
 */
public class MoreGame1 {
    private String name;
    private String link;
    private String packageName;
    private int icon;
    private String category;

    public MoreGame1(String name, String link, String packageName, int icon, String category) {
        this.name = name;
        this.link = link;
        this.packageName = packageName;
        this.icon = icon;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getIcon() {
        return icon;
    }
}
