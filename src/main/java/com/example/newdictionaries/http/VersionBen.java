package com.example.newdictionaries.http;

/**
 * The dict/config reply's upgrade record: the newest version, its notes, whether it is forced
 * ("1") and where to download it.
 */
public class VersionBen {

    /**
     * The reply nests the same shape: the record sits under upgrade, so read
     * getUpgrade().getVersion().
     */
    private VersionBen upgrade;
    private int version;
    private String upgradetext;
    /**
     * Forced is the string "1"; compare it as text.
     */
    private String enforce;
    private String downloadurl;

    public VersionBen getUpgrade() {
        return upgrade;
    }

    public int getVersion() {
        return version;
    }

    public String getUpgradetext() {
        return upgradetext;
    }

    public String getEnforce() {
        return enforce;
    }

    public String getDownloadurl() {
        return downloadurl;
    }
}
