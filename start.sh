#!/usr/bin/env bash
# Starts the app (the launcher) under Robolectric against the catalog stand-in and prints its
# screen; `bash start.sh demo` runs the download demo instead. See README.md.
cd "$(dirname "$0")"
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart="${1:-home}" \
  -Dsurefire.useFile=false -DtrimStackTrace=false
