/*
 * Single-field reply that holds the remaining download count as an int.
 */
package com.jalrilio.duanju.http.api;

/**
 * 长剧可下载次数
 */
public class VodBenefitsDownloadBean {

    public int download_nums;
}
