// Stand-in for the Zendesk Support SDK's CreateRequest (not served): the fields of a new support request.
package zendesk.support;

import java.util.List;

/**
 * Holds a request's subject, description, tags and attachments; getters return exactly what
 * setters stored.
 */
public class CreateRequest {
    private String subject;
    private String description;
    private List<String> tags;
    private List<String> attachments;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }
}
