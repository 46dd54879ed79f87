/*
 * Mutable pair of release-note text and version name parsed from the update XML; toString formats
 * both for debug logging.
 */
package app.update;

public class XmlUpdateInfo {
    public String content;
    public String versionName;

    public XmlUpdateInfo(String content, String versionName) {
        super();
        this.content = content;
        this.versionName = versionName;
    }

    @Override
    public String toString() {
        return "XmlUpdateInfo{content=\'" + this.content + "\'" + ", versionName=\'" + this.versionName + "\'}";
    }
}
