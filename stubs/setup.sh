#!/usr/bin/env bash
# Prepares this machine for the tests, as root: Debian's MariaDB behind the stub proxy server, with the
# database stat and the user test/PASSWORD that the code names, and Chromium with its driver for 004_wuat.
set -e
missing=""
[ -x /usr/sbin/mariadbd ] || missing="mariadb-server"
[ -x /usr/bin/chromedriver ] || missing="$missing chromium chromium-driver"
if [ -n "$missing" ]; then
	apt-get update -q
	DEBIAN_FRONTEND=noninteractive apt-get install -y -q $missing
fi
mariadb-admin ping >/dev/null 2>&1 || service mariadb start
mariadb -e "CREATE DATABASE IF NOT EXISTS stat; CREATE USER IF NOT EXISTS 'test'@'localhost' IDENTIFIED BY 'PASSWORD';
	GRANT ALL ON stat.* TO 'test'@'localhost';"
