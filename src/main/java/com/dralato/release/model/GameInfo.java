package com.dralato.release.model;

/**
 * 游戏角色和区服信息
 */
public class GameInfo {
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String vipLevel;
	private String serverId;
	private String zoneId;
	private String zoneName;

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getZoneId() {
		return zoneId;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	@Override
	public String toString() {
		return "GameInfo{" + "roleId='" + roleId + '\'' + ", roleName='" + roleName + '\''
				+ ", roleLevel='" + roleLevel + '\'' + ", vipLevel='" + vipLevel + '\''
				+ ", serverId='" + serverId + '\'' + ", zoneId='" + zoneId + '\''
				+ ", zoneName='" + zoneName + '\'' + '}';
	}
}
