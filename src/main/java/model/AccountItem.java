package model;

import models.DeviceUserItem;

// an account linked to this device's Android ID (get_device_user)
public class AccountItem extends DeviceUserItem {

    public AccountItem(String id, String userType, String userName, String userPassword, String dnsBase) {
        super(id, userType, dnsBase, userName, userPassword);
    }
}
