-- Stand-in for the app's chat server: the configuration that Debian's prosody runs with on this machine for the
-- tests and the start command (see README). It serves one XMPP domain on 127.0.0.1 only, keeps accounts, rosters,
-- vCards, offline messages and group chats in memory (a fresh server on every start), and lets the backend
-- stand-in create the chat accounts through in-band registration. Clients must use TLS; the server's certificate
-- (certs/, made for localhost) is the one the app's keystore (src/main/res/raw/xmpp_keystore) trusts. Settings come from the environment:
--   VELRENO_XMPP_PORT    client port (default 5222)
--   VELRENO_XMPP_DOMAIN  the domain the app's addresses use (default localhost)
--   VELRENO_XMPP_DIR     a writable directory for the pid and log files (default /tmp/velreno-prosody)

local port = tonumber(os.getenv("VELRENO_XMPP_PORT") or "5222")
local domain = os.getenv("VELRENO_XMPP_DOMAIN") or "localhost"
local dir = os.getenv("VELRENO_XMPP_DIR") or "/tmp/velreno-prosody"

-- Started by the user who runs the tests, root included; nothing is written outside dir.
run_as_root = true
data_path = dir
certificates = "certs"
pidfile = dir .. "/prosody.pid"
log = { { levels = { min = "info" }, to = "file", filename = dir .. "/prosody.log" } }

interfaces = { "127.0.0.1" }
local_interfaces = { "127.0.0.1" }
c2s_ports = { port }
c2s_interfaces = { "127.0.0.1" }
s2s_ports = {}
component_ports = {}
http_ports = {}
https_ports = {}

storage = "memory"
authentication = "internal_plain"
allow_registration = true
min_seconds_between_registrations = 0
c2s_require_encryption = true

modules_enabled = {
	"roster"; "saslauth"; "tls"; "disco"; "private"; "vcard_legacy"; "lastactivity";
	"offline"; "ping"; "register"; "smacks"; "posix";
}
modules_disabled = { "s2s" }
-- This directory holds the server's own modules (mod_muc_room_config).
plugin_paths = { prosody.paths.config }

VirtualHost (domain)

Component ("conference." .. domain) "muc"
	restrict_room_creation = false
	-- members see each other's addresses, so a member's app can list the group's members
	muc_room_default_public_jids = true
	modules_enabled = { "muc_room_config" }
