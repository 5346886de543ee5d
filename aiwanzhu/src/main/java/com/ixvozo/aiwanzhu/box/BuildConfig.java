package com.ixvozo.aiwanzhu.box;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.cy.youcksy.gysy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 40;
  public static final String VERSION_NAME = "5.0.40";
  public static final String AUTH_SECRET = "WLf2KpCPNQXbqQ2k6bZ5MWoOMCe4V8ttFlv0vcu7xKq8f6JtvboaV9j46P3N9Wy0KMHu0WAr8LO8D/ufPi9FKqmqDbY3r2mSo4chgWXUdvRS1eTrUtWkeiTSaF+0rnPY030toN9BPUd2/mXCPzckdMEEW7V7MAPqsD71qMYfsjmk5IKMcSZcE2H1u/U5cG66xFN3gt3AwtEG/CZZspXEO4e4pWUqZV9/fS0shQoSTj5b+B0DrFcDAxxCh/rRFfKigu//moWQdINgED8vREuvO8hsUjT5Hhbp05sil7+MRsgzzazuCdxhQhjKQhTJk68h";
}
