/*
 * Maps a file extension to the drawable id of a document icon in one of two sizes, small or large.
 * Each size has its own table from icon id to the extensions it covers, built once on first use
 * and then kept in a static field. A lookup walks that table in insertion order and returns the
 * first icon whose list holds the extension exactly, or a generic document icon when none does.
 */
package app.util;

import app.drawables.DrawableIds;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileIcons {

    /**
     * Both caches stay null until the first lookup of their size; keys are drawable ids and values
     * are the extensions that select them.
     */
    private static Map<Integer, String[]> smallIcons;
    private static Map<Integer, String[]> largeIcons;

    /**
     * Returns the icon id for an extension given without the dot and in the exact case of the
     * table entries: "pdf" gives the pdf icon, but "PDF" or ".pdf" match nothing and give the
     * generic icon. Passing large picks the large table and the large generic icon, otherwise the
     * small ones.
     */
    public static int iconFor(String extension, boolean large) {
        // A null extension skips the table walk; no list holds null, so the walk would reach the
        // same generic icon.
        if (extension == null) {
            return large ? DrawableIds.icon_document_generic96 : DrawableIds.icon_document_generic32;
        }

        // The keys come from a LinkedHashMap, so they are visited in the order they were put.
        // "csv" is listed under both the spreadsheet and text icons, and "eps" under both the
        // illustrator and vector icons. The one put first is returned.
        for (Integer id : large ? largeIconMap().keySet() : smallIconMap().keySet()) {
            // Matching uses String.equals through List.contains, so it is exact and
            // case-sensitive. For example "png" passes the eighteen earlier entries and matches
            // the image entry, the nineteenth one put.
            if (Arrays.asList(large ? largeIconMap().get(id) : smallIconMap().get(id)).contains(extension)) {
                return id;
            }
        }

        // Reached when no list holds the extension, such as "exe" or an uppercase extension.
        return large ? DrawableIds.icon_document_generic96 : DrawableIds.icon_document_generic32;
    }

    /**
     * Builds the large table on the first call and returns the same map afterwards. The order of
     * the put calls decides which icon wins for an extension listed twice, so reordering them
     * changes results.
     */
    private static Map<Integer, String[]> largeIconMap() {
        if (largeIcons == null) {
            largeIcons = new LinkedHashMap<>();
            String[] docs = {"gdoc"};
            largeIcons.put(DrawableIds.icon_document_docs96, docs);
            String[] pdf = {"pdf", "xps"};
            largeIcons.put(DrawableIds.icon_document_pdf96, pdf);
            String[] sheets = {"xls", "xlsx", "csv"};
            largeIcons.put(DrawableIds.icon_document_excel96, sheets);
            // The folder entry holds only the empty string, so only an extension of "" selects the
            // folder icon.
            String[] folder = {""};
            largeIcons.put(DrawableIds.icon_document_folder96, folder);
            String[] ai = {"ai", "ait", "eps", "epsf", "ps"};
            largeIcons.put(DrawableIds.icon_document_illustrator96, ai);
            String[] indesign = {"indb", "idml", "indd", "indl", "indt"};
            largeIcons.put(DrawableIds.icon_document_indesign96, indesign);
            String[] photoshop = {"psd", "psb"};
            largeIcons.put(DrawableIds.icon_document_photoshop96, photoshop);
            String[] ppt = {"ppt", "pptx"};
            largeIcons.put(DrawableIds.icon_document_powerpoint96, ppt);
            String[] sheet = {"gsheet"};
            largeIcons.put(DrawableIds.icon_document_sheets96, sheet);
            String[] sketch = {"sketch"};
            largeIcons.put(DrawableIds.icon_document_sketch96, sketch);
            String[] slides = {"gslides"};
            largeIcons.put(DrawableIds.icon_document_slides96, slides);
            String[] vector = {"eps", "svg", "dxf"};
            largeIcons.put(DrawableIds.icon_document_vector96, vector);
            String[] word = {"doc", "docx"};
            largeIcons.put(DrawableIds.icon_document_word96, word);
            String[] google = {"google"};
            largeIcons.put(DrawableIds.icon_document_googledrive96, google);
            String[] apple = {"key"};
            largeIcons.put(DrawableIds.icon_document_keynote96, apple);
            String[] link = {"url"};
            largeIcons.put(DrawableIds.icon_document_link96, link);
            String[] numbers = {"numbers"};
            largeIcons.put(DrawableIds.icon_document_numbers96, numbers);
            String[] pages = {"pages"};
            largeIcons.put(DrawableIds.icon_document_pages96, pages);
            String[] image = {"png", "jpg", "jpeg", "gif", "bmp", "jp2", "jxr", "webp"};
            largeIcons.put(DrawableIds.icon_document_image96, image);
            // Single-letter entries such as "c" and "h" match only extensions that are exactly
            // that letter, since the comparison is on the whole string.
            String[] code = {"htm", "html", "xhtml", "js", "json", "css", "scss", "coffee", "cson", "xml", "xsl",
                    "xslt", "xul", "yaml", "java", "rb", "c", "cpp", "h", "hpp", "php", "swift"};
            largeIcons.put(DrawableIds.icon_document_code96, code);
            String[] txt = {"txt", "csv", "tab", "rtf", "rtfd", "otf", "ods", "odg", "odp", "odf", "md",
                    "markdown", "ini", "cfg"};
            largeIcons.put(DrawableIds.icon_document_text96, txt);
            String[] audio = {"mp3", "flac", "ogg", "oga", "m4a", "aiff", "wav", "aac", "amr", "wma", "mpc"};
            largeIcons.put(DrawableIds.icon_document_music96, audio);
            String[] video = {"mp4", "avi", "mpg", "mpeg", "mov", "ogv", "webm", "flv", "qt", "wmv"};
            largeIcons.put(DrawableIds.icon_document_video96, video);
            String[] zip = {"zip", "tar", "7z", "rar", "bzip2", "iso", "img", "gz", "jar"};
            largeIcons.put(DrawableIds.icon_document_zip96, zip);
            String[] mind = {"mind"};
            largeIcons.put(DrawableIds.icon_document_mindmeister96, mind);
        }
        // The map is assigned only in the block above, so it is never rebuilt or cleared once
        // filled.
        return largeIcons;
    }

    /**
     * Small counterpart of largeIconMap, with the same entries, the same order and the same
     * extension lists, keyed by the small ids. Keep both tables in step, or the same extension
     * would get different kinds of icon in the two sizes.
     */
    private static Map<Integer, String[]> smallIconMap() {
        if (smallIcons == null) {
            // A LinkedHashMap, not a plain HashMap, is what gives iconFor its fixed walk in
            // insertion order.
            smallIcons = new LinkedHashMap<>();
            String[] docs = {"gdoc"};
            smallIcons.put(DrawableIds.icon_document_docs32, docs);
            String[] pdf = {"pdf", "xps"};
            smallIcons.put(DrawableIds.icon_document_pdf32, pdf);
            String[] sheets = {"xls", "xlsx", "csv"};
            smallIcons.put(DrawableIds.icon_document_excel32, sheets);
            String[] folder = {""};
            smallIcons.put(DrawableIds.icon_document_folder32, folder);
            String[] ai = {"ai", "ait", "eps", "epsf", "ps"};
            smallIcons.put(DrawableIds.icon_document_illustrator32, ai);
            String[] indesign = {"indb", "idml", "indd", "indl", "indt"};
            smallIcons.put(DrawableIds.icon_document_indesign32, indesign);
            String[] photoshop = {"psd", "psb"};
            smallIcons.put(DrawableIds.icon_document_photoshop32, photoshop);
            String[] ppt = {"ppt", "pptx"};
            smallIcons.put(DrawableIds.icon_document_powerpoint32, ppt);
            String[] sheet = {"gsheet"};
            smallIcons.put(DrawableIds.icon_document_sheets32, sheet);
            String[] sketch = {"sketch"};
            smallIcons.put(DrawableIds.icon_document_sketch32, sketch);
            String[] slides = {"gslides"};
            smallIcons.put(DrawableIds.icon_document_slides32, slides);
            String[] vector = {"eps", "svg", "dxf"};
            smallIcons.put(DrawableIds.icon_document_vector32, vector);
            String[] word = {"doc", "docx"};
            smallIcons.put(DrawableIds.icon_document_word32, word);
            String[] google = {"google"};
            smallIcons.put(DrawableIds.icon_document_googledrive32, google);
            String[] apple = {"key"};
            smallIcons.put(DrawableIds.icon_document_keynote32, apple);
            String[] link = {"url"};
            smallIcons.put(DrawableIds.icon_document_link32, link);
            String[] numbers = {"numbers"};
            smallIcons.put(DrawableIds.icon_document_numbers32, numbers);
            String[] pages = {"pages"};
            smallIcons.put(DrawableIds.icon_document_pages32, pages);
            String[] image = {"png", "jpg", "jpeg", "gif", "bmp", "jp2", "jxr", "webp"};
            smallIcons.put(DrawableIds.icon_document_image32, image);
            String[] code = {"htm", "html", "xhtml", "js", "json", "css", "scss", "coffee", "cson", "xml", "xsl",
                    "xslt", "xul", "yaml", "java", "rb", "c", "cpp", "h", "hpp", "php", "swift"};
            smallIcons.put(DrawableIds.icon_document_code32, code);
            String[] txt = {"txt", "csv", "tab", "rtf", "rtfd", "otf", "ods", "odg", "odp", "odf", "md",
                    "markdown", "ini", "cfg"};
            smallIcons.put(DrawableIds.icon_document_text32, txt);
            String[] audio = {"mp3", "flac", "ogg", "oga", "m4a", "aiff", "wav", "aac", "amr", "wma", "mpc"};
            smallIcons.put(DrawableIds.icon_document_music32, audio);
            String[] video = {"mp4", "avi", "mpg", "mpeg", "mov", "ogv", "webm", "flv", "qt", "wmv"};
            smallIcons.put(DrawableIds.icon_document_video32, video);
            String[] zip = {"zip", "tar", "7z", "rar", "bzip2", "iso", "img", "gz", "jar"};
            smallIcons.put(DrawableIds.icon_document_zip32, zip);
            String[] mind = {"mind"};
            smallIcons.put(DrawableIds.icon_document_mindmeister32, mind);
        }
        return smallIcons;
    }
}
