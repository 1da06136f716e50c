/*
 * Mutable settings holding the names of the code, message and data fields plus a target class. The
 * three names start as empty strings and clazz starts null. Each setter stores its value as given,
 * with no checks.
 */
package com.vallario.network.config;

public final class ResponseConfig {
    private String codeField = "";
    private String msgField = "";
    private String dataField = "";

    public final Class<Object> getClazz() {
        return clazz;
    }

    public final void setClazz(Class<Object> clazz) {
        this.clazz = clazz;
    }

    private Class<Object> clazz;

    public final String getCodeField() {
        return codeField;
    }

    public final void setCodeField(String codeField) {
        this.codeField = codeField;
    }

    public final String getDataField() {
        return dataField;
    }

    public final void setDataField(String dataField) {
        this.dataField = dataField;
    }

    public final String getMsgField() {
        return msgField;
    }

    public final void setMsgField(String msgField) {
        this.msgField = msgField;
    }
}
