/*
 * Holds the icon URL of one cross-promoted app, as filled in by AppListParser.
 */
package unnamed;

/**
 * 互推应用的图标数据
 *
 */
public final class AppIcon {
    public String iconUrl;
}
