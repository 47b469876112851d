// Stands in for com.github.gzuliyujiang.oaid.IGetter (Android_CN_OAID): the answer of an OAID query.
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
