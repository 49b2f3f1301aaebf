/*
 * Holds the six values of one analysis, set once by the constructor and stored as given; only
 * title, content, image URL and tips have getters.
 */
package ph.mivotra.ftw.getset;

/**
 * One analysis as the server lists it.
 */
public class AnalysisListGetSet {

    private long id;
    private String title;
    private String datePublished;
    private String content;
    private String imageUrl;
    private String tips;

    /**
     * No checks are made, so a null argument comes back as null from its getter.
     */
    public AnalysisListGetSet(long id, String title, String datePublished, String content, String imageUrl, String tips) {
        this.id = id;
        this.title = title;
        this.datePublished = datePublished;
        this.content = content;
        this.imageUrl = imageUrl;
        this.tips = tips;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTips() {
        return tips;
    }
}
