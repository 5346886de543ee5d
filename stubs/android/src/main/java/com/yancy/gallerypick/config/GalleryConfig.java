// Stand-in for GalleryPick's GalleryConfig (not served by any registry): one pick's settings, made
// with GalleryConfig.Builder: the callback, the paths already chosen, single or multiple choice and
// the most images in all.
package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.List;

public class GalleryConfig {
    private final Builder builder;

    private GalleryConfig(Builder builder) {
        this.builder = builder;
    }

    public IHandlerCallBack getIHandlerCallBack() {
        return builder.iHandlerCallBack;
    }

    public List<String> getPathList() {
        return builder.pathList;
    }

    public boolean isMultiSelect() {
        return builder.multiSelect;
    }

    public int getMaxSize() {
        return builder.maxSize;
    }

    public static class Builder {
        private IHandlerCallBack iHandlerCallBack;
        private List<String> pathList;
        private boolean multiSelect;
        private int maxSize;

        public Builder iHandlerCallBack(IHandlerCallBack iHandlerCallBack) {
            this.iHandlerCallBack = iHandlerCallBack;
            return this;
        }

        /** The paths already chosen; the result keeps them and adds the new picks. */
        public Builder pathList(List<String> pathList) {
            this.pathList = pathList;
            return this;
        }

        public Builder multiSelect(boolean multiSelect, int maxSize) {
            this.multiSelect = multiSelect;
            this.maxSize = maxSize;
            return this;
        }

        public GalleryConfig build() {
            return new GalleryConfig(this);
        }
    }
}
