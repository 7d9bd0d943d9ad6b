package model;

import models.ServerItem;

// a row of tbl_dns_xui or tbl_dns_stream, or the fixed "External" row
public class DnsItem extends ServerItem {

    public DnsItem(String name, String url) {
        super(name, url);
    }
}
