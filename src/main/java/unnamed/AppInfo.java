/*
 * Plain holder for one promoted app's listing fields. Its string form is its title, so views that
 * call toString show the title.
 */
package unnamed;

public final class AppInfo {
    public String description;
    public String url;
    public String key;
    public String[] screenshots;
    public int versionCode;
    public String title;
    public String iconUrl;
    public int priority;
    public String fileName;
    public int weight;
    public String optIn;
    public String optOut;

    @Override
    public String toString() {
        return title;
    }
}
