#!/usr/bin/env bash
# Stand-in setting: makes the key of the server stand-in (a certificate for the hosts that the code names)
# and a trust store holding that certificate, once, into the folder given.
set -e
dir=$1
[ -f "$dir/truststore.jks" ] && exit 0
mkdir -p "$dir"
rm -f "$dir/server.jks" "$dir/server.crt"
keytool -genkeypair -keystore "$dir/server.jks" -storepass changeit -keypass changeit -alias server \
  -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=config.adunion.example" \
  -ext "SAN=dns:config.adunion.example,dns:data.adreport.example,dns:cfg.gameconfig.example,dns:localhost" >/dev/null 2>&1
keytool -exportcert -keystore "$dir/server.jks" -storepass changeit -alias server -rfc -file "$dir/server.crt" >/dev/null 2>&1
keytool -importcert -noprompt -keystore "$dir/truststore.jks.tmp" -storepass changeit -alias server -file "$dir/server.crt" >/dev/null 2>&1
mv "$dir/truststore.jks.tmp" "$dir/truststore.jks"
