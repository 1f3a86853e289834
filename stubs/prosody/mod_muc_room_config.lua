-- Stand-in for the app's chat server, with prosody.cfg.lua: the room configuration fields of XEP-0045 that the app's
-- group chats submit and prosody's MUC leaves out of its form. The app fills every field it sets (an absent one fails
-- the room's creation), so the form offers them and the room keeps what is submitted:
--   muc#roomconfig_allowinvites   occupants may invite others (in a members-only room: members may, as owners can)
--   muc#roomconfig_roomowners     the listed addresses become owners of the room
--   muc#roomconfig_maxusers       the most occupants at once; one more is refused (service-unavailable)
--   muc#roomconfig_enablelogging  kept with the room (this server writes no public logs)
-- and the room's subject in its disco#info (muc#roominfo_subject), where the app reads a group's title.

local st = require "util.stanza";
local jid_bare = require "util.jid".bare;

local function count(iterator, state, first)
	local n = 0;
	for _ in iterator, state, first do n = n + 1; end
	return n;
end

module:hook("muc-config-form", function(event)
	local room, form = event.room, event.form;
	local owners = {};
	for jid in room:each_affiliation("owner") do table.insert(owners, jid); end
	table.insert(form, { name = "muc#roomconfig_allowinvites", type = "boolean",
		label = "Allow occupants to invite others", value = not not room._data.allow_member_invites });
	table.insert(form, { name = "muc#roomconfig_roomowners", type = "jid-multi",
		label = "Room owners", value = owners });
	local sizes = { "10", "20", "30", "50", "100", "none" };
	table.insert(form, { name = "muc#roomconfig_maxusers", type = "list-single",
		label = "Maximum number of occupants", options = sizes, value = tostring(room._data.maxusers or "none") });
	table.insert(form, { name = "muc#roomconfig_enablelogging", type = "boolean",
		label = "Enable public logging", value = not not room._data.logging });
end, 80);

module:hook("muc-config-submitted/muc#roomconfig_allowinvites", function(event)
	event.room._data.allow_member_invites = event.value and true or nil;
end);

module:hook("muc-config-submitted/muc#roomconfig_roomowners", function(event)
	for _, jid in ipairs(event.value or {}) do
		event.room:set_affiliation(true, jid_bare(jid), "owner");
	end
end);

module:hook("muc-config-submitted/muc#roomconfig_maxusers", function(event)
	event.room._data.maxusers = tonumber(event.value);
end);

module:hook("muc-config-submitted/muc#roomconfig_enablelogging", function(event)
	event.room._data.logging = event.value and true or nil;
end);

module:hook("muc-occupant-pre-join", function(event)
	local room = event.room;
	local max = room._data.maxusers;
	if max and count(room:each_occupant()) >= max then
		event.origin.send(st.error_reply(event.stanza, "cancel", "service-unavailable", "The room is full", room.jid));
		return true;
	end
end);

module:hook("muc-disco#info", function(event)
	table.insert(event.form, { name = "muc#roominfo_subject", label = "Current subject" });
	event.formdata["muc#roominfo_subject"] = event.room._data.subject;
end);
