/*
 * Models a template message decoded from JSON: each content entry holds one section's text
 * (header, body, footer) or a list of buttons, and each components entry holds the values for one
 * section's numbered placeholders. Each get*Content method finds the first content entry of its
 * type, fetches the parameter list of the first component with the matching type, and replaces
 * {{1}}, {{2}}, and so on, in order, with those parameters' text. Type names are matched ignoring
 * case. getButtonList returns the buttons of the first BUTTONS entry.
 */
package com.cj.dropshipping.general.service.IM.param;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import moudle.cj.common.utils.CommonUtils;

public class ModelMessageBean {

    private List<ComponentsDTO> components;
    private List<ContentDTO> content;

    public List<ComponentsDTO> getComponents() {
        return components;
    }

    public void setComponents(List<ComponentsDTO> components) {
        this.components = components;
    }

    public List<ContentDTO> getContent() {
        return content;
    }

    public void setContent(List<ContentDTO> content) {
        this.content = content;
    }

    /**
     * Returns the parameter list of the first component whose type is "body" in any letter case;
     * that is the component's own list, not a copy. A new empty list is returned when
     * CommonUtils.listIsEmpty reports components empty or when no component matches.
     */
    public List<ComponentsDTO.ParametersDTO> getBodyParameters() {
        List<ComponentsDTO.ParametersDTO> bodyParameters = new ArrayList<>();
        if (CommonUtils.listIsEmpty(components)) {
            return bodyParameters;
        }

        for (ComponentsDTO componentsDTO : components) {
            if (componentsDTO != null && "body".equalsIgnoreCase(componentsDTO.getType())) {
                bodyParameters = componentsDTO.getParameters();
                break;
            }
        }

        return bodyParameters;
    }

    /**
     * Same lookup as getBodyParameters for type HEADER; only the first match counts, so a second
     * HEADER component is ignored.
     */
    public List<ComponentsDTO.ParametersDTO> getHeadParameters() {
        List<ComponentsDTO.ParametersDTO> headParameters = new ArrayList<>();
        if (CommonUtils.listIsEmpty(components)) {
            return headParameters;
        }

        for (ComponentsDTO componentsDTO : components) {
            if (componentsDTO != null && "HEADER".equalsIgnoreCase(componentsDTO.getType())) {
                headParameters = componentsDTO.getParameters();
                break;
            }
        }

        return headParameters;
    }

    /**
     * Same lookup as getBodyParameters for type FOOTER.
     */
    public List<ComponentsDTO.ParametersDTO> getFootParameters() {
        List<ComponentsDTO.ParametersDTO> headParameters = new ArrayList<>();
        if (CommonUtils.listIsEmpty(components)) {
            return headParameters;
        }

        for (ComponentsDTO componentsDTO : components) {
            if (componentsDTO != null && "FOOTER".equalsIgnoreCase(componentsDTO.getType())) {
                headParameters = componentsDTO.getParameters();
                break;
            }
        }

        return headParameters;
    }

    /**
     * Example: text "Order {{1}} ships {{2}}" with parameter texts ["A1", "today"] gives "Order A1
     * ships today". Every occurrence of a placeholder is replaced as plain text, and placeholders
     * beyond the parameter count, such as {{3}} here, stay as written.
     */
    public String getBodyContent() {

        if (CommonUtils.listIsEmpty(content)) {
            return "";
        }

        for (ContentDTO contentDTO : content) {
            if (contentDTO != null && "BODY".equalsIgnoreCase(contentDTO.getType())) {

                // With no body parameters the raw text is returned, placeholders included.
                if (CommonUtils.listIsEmpty(getBodyParameters())) {
                    return contentDTO.getText();
                } else {

                    String body = contentDTO.getText();
                    List<ComponentsDTO.ParametersDTO> parameters = getBodyParameters();

                    for (int i = 0; i < parameters.size(); i++) {
                        // Placeholders are numbered from 1, so parameter index 0 fills {{1}}.
                        String preparation = String.format("{{%d}}", (i + 1));
                        // Steps run in order on the text built so far: if parameter 1's text is
                        // "{{2}}", the next step replaces it with parameter 2's text as well.
                        body = body.replace(preparation, parameters.get(i).getText());
                    }

                    return body;
                }
            }
        }
        // Reached only when no BODY entry exists; only the first BODY entry is ever read, because
        // the loop returns from inside it.
        return "";
    }

    /**
     * Only a HEADER entry whose format is TEXT in any case qualifies; a HEADER with another
     * format, or none, is skipped and the search goes on, ending in "" if nothing qualifies.
     */
    public String getHeadContent() {

        if (CommonUtils.listIsEmpty(content)) {
            return "";
        }

        for (ContentDTO contentDTO : content) {
            if (contentDTO != null && "HEADER".equalsIgnoreCase(contentDTO.getType()) && "TEXT".equalsIgnoreCase(contentDTO.getFormat())) {

                if (CommonUtils.listIsEmpty(getHeadParameters())) {
                    return contentDTO.getText();
                } else {

                    String body = contentDTO.getText();
                    List<ComponentsDTO.ParametersDTO> parameters = getHeadParameters();

                    for (int i = 0; i < parameters.size(); i++) {
                        String preparation = String.format("{{%d}}", (i + 1));
                        body = body.replace(preparation, parameters.get(i).getText());
                    }

                    return body;
                }
            }
        }
        return "";
    }

    /**
     * Same substitution as getBodyContent for the first FOOTER entry, filled from the FOOTER
     * component's parameters.
     */
    public String getFootContent() {

        if (CommonUtils.listIsEmpty(content))
            return "";

        for (ContentDTO contentDTO : content) {
            if (contentDTO != null && "FOOTER".equalsIgnoreCase(contentDTO.getType())) {

                if (CommonUtils.listIsEmpty(getFootParameters())) {
                    return contentDTO.getText();
                } else {

                    String body = contentDTO.getText();
                    List<ComponentsDTO.ParametersDTO> parameters = getFootParameters();

                    for (int i = 0; i < parameters.size(); i++) {
                        String preparation = String.format("{{%d}}", (i + 1));
                        body = body.replace(preparation, parameters.get(i).getText());
                    }

                    return body;
                }
            }
        }
        return "";
    }

    /**
     * Returns the first BUTTONS entry's own list; the new empty list is kept when content is empty
     * or has no BUTTONS entry.
     */
    public List<ContentDTO.ButtonsBean> getButtonList() {
        List<ContentDTO.ButtonsBean> buttons = new ArrayList<>();

        if (CommonUtils.listIsEmpty(content)) {
            return buttons;
        }

        for (ContentDTO contentDTO : content) {
            if (contentDTO != null && "BUTTONS".equalsIgnoreCase(contentDTO.getType())) {
                buttons = contentDTO.getButtons();
                break;
            }
        }

        return buttons;
    }

    /**
     * One component: its type is matched case-insensitively against body, HEADER and FOOTER, and
     * its parameters fill that section's placeholders in list order.
     */
    public static class ComponentsDTO {

        private String type;
        private List<ParametersDTO> parameters;

        public List<ParametersDTO> getParameters() {
            return parameters;
        }

        public void setParameters(List<ParametersDTO> parameters) {
            this.parameters = parameters;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Placeholder substitution reads only text; image, video and document each wrap a link and
         * are not read by it.
         */
        public static class ParametersDTO {

            private String type;
            private String text;
            private DocumentBean image;
            private DocumentBean video;
            private DocumentBean document;

            public DocumentBean getImage() {
                return image;
            }

            public void setImage(DocumentBean image) {
                this.image = image;
            }

            public DocumentBean getVideo() {
                return video;
            }

            public void setVideo(DocumentBean video) {
                this.video = video;
            }

            public DocumentBean getDocument() {
                return document;
            }

            public void setDocument(DocumentBean document) {
                this.document = document;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        public static class DocumentBean {

            private String link;

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }
    }

    /**
     * One section of the message; type chooses which getter picks it up, format is checked only
     * for HEADER, and buttons is read only from a BUTTONS entry.
     */
    public static class ContentDTO {
        /**
         * type : BUTTONS
         * buttons : 按钮列表，type 如 PHONE_NUMBER、URL、QUICK_REPLY
         */

        private String format;
        private String type;
        private String text;
        private List<ButtonsBean> buttons;


        public List<ButtonsBean> getButtons() {
            return buttons;
        }

        public void setButtons(List<ButtonsBean> buttons) {
            this.buttons = buttons;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public static class ButtonsBean {


            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            private String phoneNumber;
            private String type;
            private String text;

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public void setPhoneNumber(String phoneNumber) {
                this.phoneNumber = phoneNumber;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
