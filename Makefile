# Packs src/main/res with R.java's own ids (Debian aapt) and compiles R.java.
R = src/main/java/com/lorbelix/geography24756/R.java
P = build/pub/values/public.xml

all: build/app.ap_ build/classes

$(P): $(R)
	mkdir -p $(@D)
	awk 'BEGIN{print "<resources>"} /final class/{t=$$5} /int /{sub(";","",$$6); print "<public type=\""t"\" name=\""$$4"\" id=\""$$6"\"/>"; if(t=="id") print "<item type=\"id\" name=\""$$4"\"/>"} END{print "</resources>"}' $< > $@

build/app.ap_: $(P) src/main/AndroidManifest.xml $(shell find src/main/res)
	mkdir -p build/gen
	aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S build/pub --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk -J build/gen -F $@

build/classes: $(R)
	javac -d $@ $<

check: all
	grep -ho '[A-Za-z0-9_]* *= *0x7f[0-9a-f]*' $(R) | tr -d ' ' | sort > build/want
	grep -ho '[A-Za-z0-9_]* *= *0x7f[0-9a-f]*' -r build/gen | tr -d ' ' | sort | diff build/want -
	aapt dump xmltree build/app.ap_ res/layout/activity_main.xml > build/tree
	grep -q '@0x7f0801e6' build/tree && grep -q '@0x7f08015f' build/tree
	@echo '1 passed, 0 failed'

.PHONY: all check
