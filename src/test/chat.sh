#!/usr/bin/env bash
# The plug-in in the server stand-in posts chat to the Discord stand-in, only with a URL.
set -u
mvn -q -f stubs install && mvn -q package dependency:build-classpath -Dmdep.outputFile=target/cp || exit 1
run="java @stubs/java.args -cp target/classes:$(cat target/cp)"
rm -rf plugins
$run discord.DiscordServer > target/discord.log &
discord=$!
timeout 30 bash -c 'until (: < /dev/tcp/localhost/443) 2> /dev/null; do sleep 0.2; done'
passed=1
timeout 60 $run org.bukkit.plugin.java.JavaPlugin "Steve: hi" || passed=0
[ -s target/discord.log ] && passed=0
sed -i 's|""|https://discord.com/api/webhooks/1/token|' plugins/DiscordWebhook/config.yml || passed=0
timeout 60 $run org.bukkit.plugin.java.JavaPlugin "Alex: a: b" || passed=0
grep -qF '"content":"**Alex**: a: b"' target/discord.log || passed=0
kill $discord
echo "$passed passed, $((1 - passed)) failed"
[ $passed = 1 ]
