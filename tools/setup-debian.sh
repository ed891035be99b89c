#!/usr/bin/env bash
# Installs the Debian packages the Maven build needs: aapt (Android 10's aapt 1) and
# android-framework-res (framework-res.apk, API 29, to link against), plus unzip.
set -euo pipefail
if command -v aapt >/dev/null 2>&1 && command -v unzip >/dev/null 2>&1 \
   && [ -f /usr/share/android-framework-res/framework-res.apk ]; then
  exit 0
fi
export DEBIAN_FRONTEND=noninteractive
apt-get update
apt-get install -y aapt android-framework-res unzip
