package com.example.newdictionaries.ben;

/**
 * A composition's body (HTML) and where it comes from.
 */
public class CompositionDetailsBean {

    private String content;
    /**
     * Gson leaves this null when the reply has no source.
     */
    private Source source;

    public static class Source {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    public String getContent() {
        return content;
    }

    public Source getSource() {
        return source;
    }
}
